/* Part of the backend stand-in: the endpoints of the app's progress screens. */
package backend;

class ProgressApi {
    static void register(BackendServer server) {
    }
}
