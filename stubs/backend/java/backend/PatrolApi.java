/* Part of the backend stand-in: the endpoints of the app's patrol screens. */
package backend;

class PatrolApi {
    static void register(BackendServer server) {
    }
}
