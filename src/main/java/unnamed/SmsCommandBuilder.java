package unnamed;

/**
 * Commands for the SMS portal; each carries the outbox record id and the port answers come to.
 */
public final class SmsCommandBuilder {

    /**
     * Group send: "$sg,<id>;<portNo>;<text>;<groupNumber>$".
     */
    public static String buildSetCommand(String groupNumber, String text, int id) {
        return "$sg," + id + ";" + SystemSettings.getInstance().getSetting("portNo") + ";" + text + ";" + groupNumber + "$";
    }

    /**
     * Credit request: "$gc,<id>;<portNo>$".
     */
    public static String buildGetCommand(int id) {
        return "$gc," + id + ";" + SystemSettings.getInstance().getSetting("portNo") + "$";
    }
}
