package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.TextMessage;

final class IncomingSmsHandler implements Runnable {
    private final SmsListener connection;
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
                int pageIndex = 0;

                String text = textMessage.getPayloadText();

                if (text.startsWith("$")) {
                    int commaPos =text.indexOf(","); 
                    if ( commaPos>=0) {
                    String mode=text.substring("$".length(),commaPos);
                    if(mode.equals("gg"))pageIndex=-1;
                    else if(mode.equals("gc"))pageIndex=-2;
                    else if(mode.equals("sms"))pageIndex=-3;
                    else if(mode.equals("sgs"))pageIndex=-4;
                    else if(mode.equals("sm"))pageIndex=-5;
                    else if(mode.equals("sg"))pageIndex=-6;
                    } else {
                        throw new Exception("پيامك رسيده نا معتبر است");
                    }
                }
                
                pageRef.pageIndex=pageIndex;
               
                if (text.startsWith("$")) 
                	text = text.substring("$".length(),text.length());
                if (text.endsWith("$")) 
                	text = text.substring(0,text.length()-"$".length());
              
                String[] tmp150= CommandMenu.split(text, ";");
                String[] tmpHeader150=CommandMenu.split(tmp150[0],",");
                
            
                // Only the portal's answers carry the record id; other messages go to the inbox.
                if (pageIndex != 0)
                	pageRef.pageSize=Integer.valueOf(tmpHeader150[1]) ;
                pageRef.items= CommandMenu.trimNulls(tmp150);
                
                String lineNo=textMessage.getAddress().substring(6);
                
                switch (pageRef.pageIndex) {
                case -1:
                	                	
                   alertText = SettingsManager.processUpdate(pageRef); 
                    break;
                case -2:
                    if (pageRef.items.length == 5) {
                        String expiryDate = pageRef.items[1];
                        String sendBalance = pageRef.items[2];
                        String receiveBalance = pageRef.items[3];
                        String balance = pageRef.items[4];
                        String balanceText = "ميزان اعتبار ".concat(expiryDate).concat(" ريال\n");
                        balanceText = balanceText.concat("هزينه ارسال ").concat(sendBalance).concat(" ريال\n");
                        balanceText = balanceText.concat("هزينه دريافت ").concat(receiveBalance).concat(" ريال\n");
                        balanceText = balanceText.concat("ميزان شارژ ").concat(balance).concat(" ريال");
                        InboxStore.addMessage(balanceText);
                        OutboxStore.markSent(pageRef.pageSize);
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
                	if(pageRef.items.length > 2)
                		throw new Exception("پيامك رسيده نا معتبر است");
                	
                	lineNo=OutboxStore.getAddress(pageRef.pageSize);
                	alertText="ارسال به مخاطب ".concat(lineNo).concat(" با موفقيت انجام شد");
                	OutboxStore.markSent(pageRef.pageSize);
                break;
                case -6:
                	if(pageRef.items.length > 2)
                		throw new Exception("پيامك رسيده نا معتبر است");
                	alertText="ارسال به گروه ".concat(ContactGroupScreen.getInstance().getGroupName(pageRef.items[1])).concat(" با موفقيت انجام شد");
                	OutboxStore.markSent(pageRef.pageSize);
                	break;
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
