/* Part of the backend stand-in: the endpoints of the app's home screens. */
package backend;

class HomeApi {
    static void register(BackendServer server) {
    }
}
