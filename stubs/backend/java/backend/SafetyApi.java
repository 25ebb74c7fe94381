/* Part of the backend stand-in: the endpoints of the app's safety screens. */
package backend;

class SafetyApi {
    static void register(BackendServer server) {
    }
}
