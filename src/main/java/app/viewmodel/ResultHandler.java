package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.Result;

/**
 * Holds the outcome of a sign-in step for the screen that observes it.
 */
public class ResultHandler {

    private final MutableLiveData<Result> result = new MutableLiveData<>();

    public void setResult(Result value) {
        result.setValue(value);
    }

    public LiveData<Result> getResult() {
        return result;
    }
}
