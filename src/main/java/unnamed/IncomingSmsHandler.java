/*
 * Receives one SMS from the listener's connection and, for a text message, vibrates, parses the
 * payload and shows the result in an alert. A payload of the form $name,...;...$ is a reply whose
 * name picks a mode from -1 to -6; any other text gets mode 0 and is stored in the inbox. The body
 * between the markers is split on ";" into items, and the first item is split on ",", whose second
 * part gives the outbox record id for replies. Any exception is shown as an error alert instead.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.TextMessage;

final class IncomingSmsHandler implements Runnable {
    private final SmsListener connection;
    /**
     * Starts empty; each reply mode sets it, -3 and -4 set it to null, and plain messages leave it
     * as it was.
     */
    private String alertText;

    IncomingSmsHandler(SmsListener listener) {
        this.connection = listener;
        this.alertText = "";
    }

    @Override
    public final void run() {
        try {
            Message message = SmsListener.getConnection(connection).receive();

            if (message instanceof TextMessage) {
                
                
                Display.getDisplay(AppState.getMidlet()).vibrate(800);
                TextMessage textMessage = (TextMessage) message;
                
                ListPage pageRef=new ListPage(); 
                int mode = 0;

                String text = textMessage.getPayloadText();

                // For "$sm,12;x$" the comma sits at index 3, so the name between "$" and the comma
                // is "sm" and mode becomes -5. A "$" prefix with no comma is rejected as invalid,
                // and unknown names keep mode 0.
                if (text.startsWith("$")) {
                    int commaPos =text.indexOf(","); 
                    if ( commaPos>=0) {
                    String modeName=text.substring("$".length(),commaPos);
                    if(modeName.equals("gg"))mode=-1;
                    else if(modeName.equals("gc"))mode=-2;
                    else if(modeName.equals("sms"))mode=-3;
                    else if(modeName.equals("sgs"))mode=-4;
                    else if(modeName.equals("sm"))mode=-5;
                    else if(modeName.equals("sg"))mode=-6;
                    } else {
                        throw new Exception("پيامك رسيده نا معتبر است");
                    }
                }
                
                pageRef.mode=mode;
               
                // Strips one leading and one trailing "$" so the split sees only the body:
                // "$sm,12;x$" becomes "sm,12;x".
                if (text.startsWith("$")) 
                	text = text.substring("$".length(),text.length());
                if (text.endsWith("$")) 
                	text = text.substring(0,text.length()-"$".length());
              
                // Continuing the example, fields are "sm,12" and "x" and header is "sm" and "12",
                // so recordId becomes 12.
                String[] fields= CommandMenu.split(text, ";");
                String[] header=CommandMenu.split(fields[0],",");
                
            
                // Only the portal's answers carry the record id; other messages go to the inbox.
                if (mode != 0)
                	pageRef.recordId=Integer.valueOf(header[1]) ;
                pageRef.items= CommandMenu.trimNulls(fields);
                
                String lineNo=textMessage.getAddress().substring(6);
                
                switch (pageRef.mode) {
                case -1:
                	                	
                   alertText = SettingsManager.processUpdate(pageRef); 
                    break;
                case -2:
                    // A balance reply must have exactly five items: the header, then credit, send
                    // cost, receive cost and charge. These are saved to the inbox as one message
                    // and the outbox request is marked sent.
                    if (pageRef.items.length == 5) {
                        String credit = pageRef.items[1];
                        String sendCost = pageRef.items[2];
                        String receiveCost = pageRef.items[3];
                        String charge = pageRef.items[4];
                        String balanceText = "ميزان اعتبار ".concat(credit).concat(" ريال\n");
                        balanceText = balanceText.concat("هزينه ارسال ").concat(sendCost).concat(" ريال\n");
                        balanceText = balanceText.concat("هزينه دريافت ").concat(receiveCost).concat(" ريال\n");
                        balanceText = balanceText.concat("ميزان شارژ ").concat(charge).concat(" ريال");
                        InboxStore.addMessage(balanceText);
                        OutboxStore.markSent(pageRef.recordId);
                        // An open InboxScreen is reloaded so the new balance message appears in
                        // it.
                        Displayable currentScreen = ScreenNavigator2.getCurrent();
                        if(currentScreen instanceof InboxScreen){
                        	((InboxScreen)currentScreen).reload();
                        }
                        alertText = balanceText;
                    } else {
                        throw new Exception("پيامك رسيده نا معتبر است");
                    }
                    break;

                case -3:
                	alertText=null;
                    break;
                case -4:
                	alertText=null;
                    break;
                case -5:
                	// Send confirmations allow at most two items; the outbox record's stored
                	// address names the recipient in the alert.
                	if(pageRef.items.length > 2)
                		throw new Exception("پيامك رسيده نا معتبر است");
                	
                	lineNo=OutboxStore.getAddress(pageRef.recordId);
                	alertText="ارسال به مخاطب ".concat(lineNo).concat(" با موفقيت انجام شد");
                	OutboxStore.markSent(pageRef.recordId);
                break;
                case -6:
                	if(pageRef.items.length > 2)
                		throw new Exception("پيامك رسيده نا معتبر است");
                	// items[1] is looked up as a group key to name the group in the alert.
                	alertText="ارسال به گروه ".concat(ContactGroupScreen.getInstance().getGroupName(pageRef.items[1])).concat(" با موفقيت انجام شد");
                	OutboxStore.markSent(pageRef.recordId);
                	break;
                // Mode 0 stores the payload as received, since it is read again from textMessage
                // and not from the stripped text.
                default:
                	// add incoming message to inbox
                	InboxStore.addMessage(textMessage.getPayloadText());
                	break;
                }    
                Alert alert = new Alert("پيام جديد", alertText, null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                AppState.getDisplay().setCurrent(alert);
                
            }
        } catch (Exception error) {
        	Alert alert = new Alert("خطا", error.getMessage(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            AppState.getDisplay().setCurrent(alert);
        }
    }
}
