/* Part of the backend stand-in: the endpoints of the app's quality screens. */
package backend;

class QualityApi {
    static void register(BackendServer server) {
    }
}
