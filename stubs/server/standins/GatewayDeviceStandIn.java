// Stand-in for a heating gateway device on the home Wi-Fi (the paths of the app's WifiApiInterface).
// A plain in-memory HTTP server on this machine for tests and the README's start; its rooms, status
// and meters come only from the seeding methods and the calls the app makes. No auth.
package standins;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standins.CloudApiStandIn.Device;
import standins.CloudApiStandIn.Meter;
import standins.CloudApiStandIn.Reply;
import standins.CloudApiStandIn.Req;
import standins.CloudApiStandIn.Room;

public class GatewayDeviceStandIn {
    /** This device's state (status fields, rooms, meters); read or change it under this object's lock. */
    public final Device device;
    private final List<Req> log = new ArrayList<>();
    private HttpServer server;

    public GatewayDeviceStandIn(String mac, String serial, String systemType) {
        device = new Device(mac, serial, systemType, true);
    }

    public synchronized GatewayDeviceStandIn start(int port) throws IOException {
        server = CloudApiStandIn.serve(port, this, log, this::route);
        return this;
    }

    public void stop() { server.stop(0); }

    /** Temperatures in tenths; program comfort/eco/standby/manual/timedManual. */
    public synchronized Room addRoom(String id, String name, int temperature, int humidity, boolean powering,
                                     boolean ventilation, String program, int comfort, int standby, int eco) {
        return device.addRoom(id, name, temperature, humidity, powering, ventilation, program, comfort, standby, eco);
    }

    public synchronized Meter addMeter(String roomId, String roomCode, String roomName, String meterId, String meterName,
                                       String type, int temperature, int batteryLevel) {
        return device.addMeter(roomId, roomCode, roomName, meterId, meterName, type, temperature, batteryLevel);
    }

    public synchronized String workingMode() { return device.workingMode; }

    /** The last request to a path such as "/trm/sys/0/roomsExt", or null. */
    public synchronized Req lastRequest(String path) { return CloudApiStandIn.last(log, path); }

    private Reply route(Req r) {
        String p = r.path.replaceAll("/+$", "");
        switch (r.method + " " + p) {
            case "GET /trm/sys/0/system/status": return CloudApiStandIn.json(200, device.status());
            case "GET /trm/sys/0/roomsExt": return CloudApiStandIn.json(200, device.roomsResponse());
            case "GET /trm/sys/0/meters": return CloudApiStandIn.json(200, device.meters.values());
            case "PUT /trm/sys/0/status/workingmode": {
                String e = device.setWorkingMode(CloudApiStandIn.str(r.json(), "workingMode"));
                return e == null ? CloudApiStandIn.empty(200) : CloudApiStandIn.err(400, e);
            }
        }
        if (r.method.equals("PUT") && p.startsWith("/trm/sys/0/rooms/")) {
            Room room = device.rooms.get(p.substring(17));
            if (room == null) return CloudApiStandIn.err(404, "no such room");
            JsonObject b = r.json();
            String e = room.apply(CloudApiStandIn.str(b, "program"), CloudApiStandIn.num(b, "manualTemperature"));
            return e == null ? CloudApiStandIn.empty(200) : CloudApiStandIn.err(400, e);
        }
        return CloudApiStandIn.err(404, "no such resource");
    }
}
