/*
 * Keeps sent requests as four-field records: date key, text, destination number and a sent flag
 * that starts at "0" and becomes "1" once a reply arrives. Records are found by the date key in
 * column 0 for listing and status, or by the record id that addRecord returns, for reply handling
 * in markSent and getAddress. Failures in most methods are logged and answered with 0 or null.
 */
package unnamed;

public final class OutboxStore {
	private static RecordStoreList store = new RecordStoreList("outbox", 4);
	
	public static int addMessage(String msg, String to) {
		String currentDatePersian = PersianDateFormatter.getPersianDate();
		return addRecord(currentDatePersian, msg, to);
	}
	
	/**
	 * Sends to the number stored under the "lineNo" setting.
	 */
	public static int addLineMessage(String msg) {
		String to = SystemSettings.getInstance().getSetting("lineNo");
		return addMessage(msg, to);
	}
	
	private static int addRecord(String dateSend, String message, String to) {
		try {
			String[] values = {
					dateSend,
					message,
					to,
					String.valueOf(0)
			};
			
			return store.addRecord(values);
		} 
		catch (Exception error) {
			LogForm.getInstance().log(error.getMessage());
		}
		
		// 0 on failure, which RMS never uses as a record id since ids start at 1.
		return 0;
	}
	
	public static void markSent(int rmsRecordId) {
		String newValue = String.valueOf(1);
		store.setField(rmsRecordId, 3, newValue); // update sent status
	}
	
	public static void deleteMessage(String key) {
		try {
			store.deleteByKey(key, 0);
		} 
		catch (Exception error) {
			LogForm.getInstance().log(error.getMessage());
		}
	}
	
	public static String[] listMessages() {
		try {
			return store.loadColumn(0, true);
		} catch (Exception e) {
			LogForm.getInstance().log("error in getList(): " + e.getMessage());
			return null;
		}
	}
	
	public static String getText(String key) {
		try {
			return store.findRecord(key, 0)[1];
		} catch (Exception e) {
			LogForm.getInstance().log(e.getMessage());
			return null;
		}
	}
	
	/**
	 * Returns 1 only when the flag is exactly "1"; a missing key or any failure counts as 0.
	 */
	public static int isSent(String key) {
		try {
			String sentColumn = store.findRecord(key, 0)[3];
			if (!sentColumn.equals(String.valueOf(1))){
				return 0;
			}
			else{
				return 1;
			}
		} catch (Exception e) {
			LogForm.getInstance().log(e.getMessage());
		}

		return 0;
	}
	
	/**
	 * Maps the flag to a waiting or answered text; if the lookup fails it returns the flag read so
	 * far, which is empty when the key is not found.
	 */
	public static String getStatusText(String key) {
		String sentColumn="";
		try {
			sentColumn = store.findRecord(key, 0)[3];
			if (!store.findRecord(key, 0)[3].equals(String.valueOf(1))){
				return "منتظر پاسخ";
			}
			else{
				return "تقاضاي شما مورد بررسي قرار گرفت";
			}
		} catch (Exception e) {
			LogForm.getInstance().log(e.getMessage());
		}

		return "" + sentColumn;
	}
	
	public static String getAddress(int id) {
		try {
			return store.readRecord(id)[2];
		} catch (Exception error) {
			LogForm.getInstance().log(error.getMessage());
		}
		
		return null;
	}
}
