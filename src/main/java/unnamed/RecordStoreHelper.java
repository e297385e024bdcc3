/*
 * Stores each record of an RMS record store as a sequence of writeUTF strings, one per field, and
 * reads them back into an array sized by the field count given at construction. Records are found
 * by enumerating with ContainsFieldFilter on one column and taking the first match, so a column
 * can act as a key. A single field is changed by reading, replacing and rewriting the whole
 * record. registerPushConnection registers an inbound push connection for a class, retrying with
 * altered connection strings when none is listed afterwards.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.PushRegistry;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreHelper {
	protected RecordStore recordStore;
	/**
	 * Fields per record; readRecord's array has this length, so a record holding more strings
	 * throws.
	 */
	private int fields;
	
	public RecordStoreHelper(String name,int fields) {
		try {
			this.fields=fields;
			
			// true creates the store if it is missing; on failure the error is only printed and
			// recordStore stays null.
			recordStore = RecordStore.openRecordStore(name, true);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final int findRecordId(String text, int column) {
		try {
			ContainsFieldFilter containsFieldFilter = new ContainsFieldFilter(text, column);
			// Not kept updated, so it registers no listener on the store.
			RecordEnumeration myenum = recordStore.enumerateRecords(containsFieldFilter, null, false);
			if (!myenum.hasNextElement()) {
				// 0 means no match, since RMS ids start at 1; findRecord relies on this.
				return 0;
			}
			
			return myenum.nextRecordId();
		}
		catch (Exception error) {
			error.printStackTrace();
		}
		
		return 0;
	}
		
	public final void deleteRecord(int id) throws RecordStoreException {
		recordStore.deleteRecord(id);
	}
	
	
	public final void clear() throws RecordStoreException {
		// A snapshot, since the records are deleted while it is walked.
		RecordEnumeration enumer = recordStore.enumerateRecords(null, null, false);
		while (enumer.hasNextElement()) {
			recordStore.deleteRecord(enumer.nextRecordId());
		}
	}
	public final void deleteByKey(String key, int column) throws RecordStoreException {
		
	
		// With no match findRecordId gives 0, and deleteRecord then throws, as RMS has no record
		// 0.
		deleteRecord(findRecordId(key, column));
	}
	
	public final void updateField(int id, int fieldIndex, String newValue) {
		
		setField(id, fieldIndex, newValue);
	}
	
	public final void setField(int id, int fieldIndex, String newValue) {
		try {
			// The whole record is rewritten, so every field is encoded again in order.
			String[] fields = readRecord(id);
			fields[fieldIndex] = newValue;
			
			ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
			DataOutputStream outputDataStream = new DataOutputStream(bytesOutputStream);
			for (int i = 0; i < fields.length; i++)
				outputDataStream.writeUTF(fields[i]);
			outputDataStream.flush();
			byte[] data = bytesOutputStream.toByteArray();
			recordStore.setRecord(id, data, 0, data.length);
		}
		catch (Exception error) {
			error.printStackTrace();
		}
	}
	
	public final int addRecord(String[] fieldsArray) throws IOException, RecordStoreException {
		ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
		DataOutputStream outputDataStream = new DataOutputStream(bytesOutputStream);
		for (int i = 0; i < fieldsArray.length; i++)
			outputDataStream.writeUTF(fieldsArray[i]);
		outputDataStream.flush();
		return recordStore.addRecord(bytesOutputStream.toByteArray(), 0, bytesOutputStream.toByteArray().length);
	}
	
	public final String[] readRecord(int id) throws IOException, RecordStoreException {

		ByteArrayInputStream bytesInputStream = new ByteArrayInputStream(recordStore.getRecord(id));
		DataInputStream inputDataStream = new DataInputStream(bytesInputStream);

		// Fields are read until the stream is exhausted; a record with fewer strings leaves the
		// rest null.
		String[] items = new String[fields];

		int index = 0;

		while (inputDataStream.available() > 0)
			items[index++] = inputDataStream.readUTF();
		return items;
	}

	public final String[] findRecord(String key, int column) throws IOException, RecordStoreException {

		int id = findRecordId(key, column);
		if (id == 0)
			return null;

		return readRecord(id);
	}

	public RecordStoreHelper() {
	}

	public static void registerPushConnection(String connectionString, String className) {

		try {
			// false lists every registered connection, not only those with input waiting.
			String[] connections = PushRegistry.listConnections(false);

			for (int i = 0; i < connections.length; i++) {
				if (connectionString.equals(connections[i])) {
					// already registered
					return;
				}
			}

			// register new push connection
			PushRegistry.registerConnection(connectionString, className, "*");
		}
		catch (ClassNotFoundException e) {

			e.printStackTrace();
		}
		catch (IOException e) {

			e.printStackTrace();
		}

		// If nothing is registered, it tries these in order: without "localhost" plus
		// ";master=true", without "localhost", the original plus ";master=true", then the
		// original. The first registration that does not throw ends the method.
		if (PushRegistry.listConnections(false).length == 0) {
			// try for one more time to register
			try {
				int index = connectionString.indexOf("localhost:");

				int localhost = index + "localhost".length();

				String text = connectionString.substring(0, index) + connectionString.substring(localhost);

				try {
					// not on a Sony Ericsson platform
					if (null == System.getProperty("com.sonyericsson.java.platform")) {
						PushRegistry.registerConnection(text + ";master=true", className, "*");
						return;
					}
					else {
						throw new IllegalArgumentException();
					}

				}
				catch (Exception error) {

					try {
						if (null == System.getProperty("com.sonyericsson.java.platform")) {
							PushRegistry.registerConnection(text, className, "*");
							return;
						}
						else {
							throw new IllegalArgumentException();
						}
					}
					catch (Exception error2) {

						try {
							PushRegistry.registerConnection(connectionString + ";master=true", className, "*");
							return;
						}
						catch (Exception error3) {

							PushRegistry.registerConnection(connectionString, className, "*");
							return;
						}
					}
				}
			}
			catch (Exception error) {

			}
		}
	}
}
