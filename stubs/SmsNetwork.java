/*
 * Stand-in for the phone's SMS network and the portal behind it, which can't be had here. It is
 * not part of the suite: MicroEmulator loads it with "--impl SmsNetwork", and it serves every
 * Connector.open("sms://...") of the suite.
 * - "sms://:<port>" receives: each UDP datagram sent to 127.0.0.1:<port> is one incoming text
 *   message (its bytes the UTF-8 text).
 * - "sms://<number>[:<port>]" sends: each message sent prints "SMS to <number>[:<port>]: <text>"
 *   on standard output.
 */

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsNetwork extends ConnectorAdapter implements ImplementationInitialization {

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        String target = name.substring("sms://".length());
        if (target.startsWith(":")) {
            return new Inbox(Integer.parseInt(target.substring(1)));
        }
        if (target.length() == 0) {
            throw new IllegalArgumentException("no number in " + name);
        }
        return new Outbox(name);
    }

    static final class Text implements TextMessage {
        private String address;
        private String text;

        Text(String address, String text) {
            this.address = address;
            this.text = text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Gives the time of each call, unlike WMA, where a received message carries the time it
         * was sent.
         */
        public Date getTimestamp() {
            return new Date();
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }

    /** Only the members that the suite calls; the others are not part of the stand-in. */
    abstract static class Base implements MessageConnection {
        public Message newMessage(String type, String address) {
            throw new UnsupportedOperationException();
        }

        public int numberOfSegments(Message message) {
            throw new UnsupportedOperationException();
        }

        public Message receive() throws IOException {
            throw new IOException("a client connection receives nothing");
        }

        /**
         * Inbox inherits this, so it cannot send, unlike WMA, where a server connection sends a
         * message whose address is set.
         */
        public void send(Message message) throws IOException {
            throw new IOException("a server connection sends nothing");
        }

        /**
         * Ignores the listener and never throws; in WMA, registering a listener on a client
         * connection throws IOException.
         */
        public void setMessageListener(MessageListener listener) throws IOException {
        }

        public Message newMessage(String type) {
            throw new UnsupportedOperationException();
        }
    }

    static final class Outbox extends Base {
        private final String address;

        Outbox(String address) {
            this.address = address;
        }

        /**
         * Ignores the type and always gives a text message, unlike WMA, which gives a binary
         * message for the binary type.
         */
        public Message newMessage(String type) {
            return new Text(address, null);
        }

        public void send(Message message) {
            System.out.println("SMS to " + address.substring("sms://".length()) + ": "
                    + ((TextMessage) message).getPayloadText());
            System.out.flush();
        }

        public void close() {
        }
    }

    static final class Inbox extends Base implements Runnable {
        private final DatagramSocket socket;
        private final LinkedBlockingQueue<Text> received = new LinkedBlockingQueue<Text>();
        private volatile MessageListener listener;

        Inbox(int port) throws IOException {
            socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(this, "sms-inbox-" + port);
            thread.setDaemon(true);
            thread.start();
        }

        public void run() {
            byte[] buffer = new byte[65535];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (IOException closed) {
                    return;
                }
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                received.add(new Text("sms://" + packet.getAddress().getHostAddress() + ":" + packet.getPort(), text));
                MessageListener current = listener;
                if (current != null) {
                    current.notifyIncomingMessage(this);
                }
            }
        }

        public void setMessageListener(MessageListener listener) {
            this.listener = listener;
        }

        public Message receive() throws IOException {
            try {
                return received.take();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }

        public void close() {
            socket.close();
        }
    }
}
