/*
 * Error report of type "managedError" that adds an optional exception object and an optional list
 * of thread details to ErrorEnvelope. fromJson and toJson call the superclass first, so base
 * fields are handled before these keys. equals and hashCode combine the superclass result with the
 * same two fields, treating a null field as equal only to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ManagedErrorRecord extends ErrorEnvelope {

    public ExceptionInfo exception;

    /**
     * Raw list of ThreadDetail objects after fromJson; null when the JSON has no "threads" array.
     */
    public List threads;

    @Override
    public void fromJson(JSONObject obj) throws JSONException {
        super.fromJson(obj);
        // When "exception" is absent the field keeps whatever value it already had.
        if (obj.has("exception")) {
            JSONObject exceptionJson = obj.getJSONObject("exception");
            ExceptionInfo exceptionInfo = new ExceptionInfo();
            exceptionInfo.fromJson(exceptionJson);
            this.exception = exceptionInfo;
        }
        // optJSONArray gives null for a missing or non-array value, leaving threads null; an empty
        // array yields an empty list.
        JSONArray threadsJson = obj.optJSONArray("threads");
        List list;
        if (threadsJson == null) {
            list = null;
        } else {
            list = new ArrayList<>(threadsJson.length());
            for (int i = 0; i < threadsJson.length(); i++) {
                JSONObject threadJson = threadsJson.getJSONObject(i);
                ThreadDetail thread = new ThreadDetail();
                thread.fromJson(threadJson);
                list.add(thread);
            }
        }
        this.threads = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to this one.
        if (o == null || ManagedErrorRecord.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ManagedErrorRecord that = (ManagedErrorRecord) o;

        if (exception != null ? !exception.equals(that.exception) : that.exception != null) return false;
        return threads != null ? threads.equals(that.threads) : that.threads == null;

    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        super.toJson(stringer);
        if (exception != null) {
            stringer.key("exception").object();
            exception.toJson(stringer);
            stringer.endObject();
        }
        EhUtils.writeObjectArray(stringer, "threads", threads);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (exception != null ? exception.hashCode() : 0);
        result = 31 * result + (threads != null ? threads.hashCode() : 0);
        return result;
    }

    @Override
    public String getType() {
        return "managedError";
    }
}
