/*
 * Listens for SMS on a port: it registers the port for push activation, opens a message connection
 * and hands each arrival notice to a new IncomingSmsHandler thread.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsListener implements MessageListener {
   private MessageConnection connection = null;

   public SmsListener(int port) {
      try {
         String smsConnection = "sms://" + ":" + port;
         RecordStoreHelper.registerPushConnection(smsConnection, AppState.getMidletClassName());

         this.connection = (MessageConnection)Connector.open(smsConnection);
         this.connection.setMessageListener(this);
      } catch (IOException e) {
         LogForm.getInstance().log(e.getMessage());
      }

   }

   /**
    * Work runs on a new thread so the notification callback returns at once.
    */
   public final void notifyIncomingMessage(MessageConnection messageConnection) {
      (new Thread(new IncomingSmsHandler(this))).start();
   }

   /**
    * Static accessor to the private connection for code holding a listener.
    */
   static MessageConnection getConnection(SmsListener listener) {
      return listener.connection;
   }
}
