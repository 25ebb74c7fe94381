/* Part of the backend stand-in: the endpoints of the app's labor screens. */
package backend;

class LaborApi {
    static void register(BackendServer server) {
    }
}
