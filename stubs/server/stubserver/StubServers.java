/*
 * Starts the stand-ins of the app's servers on free ports of 127.0.0.1: the API server (the app's
 * "address" setting: apiUrl) and the IM server (its "imAddress" setting: imAddress), sharing one
 * Db, and registers every area's endpoints. An area adds one line to registerAreas().
 */
package stubserver;

import java.io.IOException;

public class StubServers {
    public final Db db = new Db();
    public final ApiServer api = new ApiServer(db);
    public final ImServer im = new ImServer(db);
    /** "http://127.0.0.1:port" */
    public String apiUrl;
    /** "127.0.0.1:port" */
    public String imAddress;

    public static StubServers start() throws IOException {
        StubServers s = new StubServers();
        s.registerAreas();
        s.apiUrl = s.api.start();
        s.imAddress = s.im.start();
        System.out.println("Stub API server " + s.apiUrl + ", stub IM server " + s.imAddress);
        return s;
    }

    private void registerAreas() {
        im.register(api);
        AccountApi.register(this);
        WalletApi.register(this);
        MarketApi.register(this);
        MineApi.register(this);
        GroupApi.register(this);
        ContactsApi.register(this);
    }

    /** Forgets all state and drops every IM connection (between tests). */
    public void reset() {
        im.reset();
        db.reset();
    }

    public void stop() {
        api.stop();
        im.stop();
    }
}
