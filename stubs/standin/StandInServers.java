// Stands in for the app's whole server side on this machine: starts the stand-in fzeus and ticket
// HTTP server, the stand-in TLS door server and the Hestia websocket on 127.0.0.1, with one seeded
// team of two users.
package standin;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

/**
 * Usage: java standin.StandInServers [httpPort [doorPort [trustStoreOut]]] (defaults 18080, 15223,
 * as in appconfig.properties; Hestia on the port after the HTTP one, 18081, or on a free port). Writes the door's certificate to a PKCS12 trust store (password
 * "changeit") for -Djavax.net.ssl.trustStore.
 */
public class StandInServers {

    public static final String SEED_TEAM = "Stand-in Team";
    public static final String SEED_ADMIN = "alice@goto.test";
    public static final String SEED_MEMBER = "bob@goto.test";

    public final StandInState state;
    public final ZeusStandIn zeus;
    public final DoorStandIn door;
    public final HestiaStandIn hestia;

    public StandInServers(String appDomain, int httpPort, int doorPort) throws Exception {
        state = new StandInState(appDomain);
        door = new DoorStandIn(state, doorPort);
        zeus = new ZeusStandIn(state, httpPort, door.getPort());
        hestia = new HestiaStandIn(state, httpPort == 0 ? 0 : httpPort + 1);
        state.signUp(SEED_ADMIN);
        state.signUp(SEED_MEMBER);
        StandInState.Team team = state.createTeam(SEED_TEAM);
        state.addMember(team, SEED_ADMIN, "admin");
        state.addMember(team, SEED_MEMBER, "member");
        team.canJoinDomains.add("goto.test");
        state.addApp("app-reactions", "Reactions", "React to messages", null);
        state.addApp("app-reminders", "Reminders", "Reminds you of things", "bot-reminders").slashCommand = "remind";
        state.addApp(IrisVulcanStandIn.VIDEO_APP_ID, "Video call", "Video rooms for chats", null).slashCommand = "video";
        state.irisVulcan.setDoor(door);
    }

    public void start() {
        zeus.start();
        door.start();
        hestia.start();
    }

    public void stop() throws Exception {
        zeus.stop();
        door.stop();
        hestia.stop();
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int doorPort = args.length > 1 ? Integer.parseInt(args[1]) : 15223;
        String trustStore = args.length > 2 ? args[2] : "standin-truststore.p12";
        StandInServers servers = new StandInServers("goto.test", httpPort, doorPort);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("door", servers.door.getCertificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            store.store(out, "changeit".toCharArray());
        }
        servers.start();
        System.out.println("fzeus HTTP: http://127.0.0.1:" + servers.zeus.getPort() + "/goto.test/fzeus/5.0/");
        System.out.println("cyclops, hebe, dike HTTP: http://127.0.0.1:" + servers.zeus.getPort() + "/cyclops/, /goto.test/hebe/v5.0/, /goto.test/dike/v5.0/ (files in "
                + servers.zeus.services.getFolder() + ")");
        System.out.println("iris, vulcan, apollo, medusa, poseidon HTTP: http://127.0.0.1:" + servers.zeus.getPort() + "/goto.test/{iris/5.0,vulcan/v5.0,apollo/v5.0,medusa/v5.0,poseidon/v5.0}/");
        System.out.println("ticket HTTP: http://127.0.0.1:" + servers.zeus.getPort() + "/goto.test/ticket/5.0/getEndpoints");
        System.out.println("hestia websocket: ws://127.0.0.1:" + servers.hestia.getPort() + "/hestia");
        System.out.println("door TLS:   127.0.0.1:" + servers.door.getPort() + " (trust store " + trustStore
                + ", password changeit)");
        System.out.println("Seeded team \"" + SEED_TEAM + "\": " + SEED_ADMIN + " (admin), " + SEED_MEMBER + " (member).");
        System.out.println("Sign in: enter the email, ask for a code (issueOtp); the code is printed here as");
        System.out.println("\"[stand-in] OTP for <email>: <code>\"; enter it as the password (authenticate).");
    }
}
