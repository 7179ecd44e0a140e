package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one string per key in the phone's record store: a store named after the key, holding it
 * as its first record.
 */
public class rms_counter {

    public static String Get(String key) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, false);
            try {
                if (rs.getNumRecords() > 0) {
                    return new String(rs.getRecord(1));
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
