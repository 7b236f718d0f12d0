package relay;

import records.RecordResult;

/**
 * Receives a picked record.
 */
public interface SuccessRelay {

    void onSuccess(RecordResult record);
}
