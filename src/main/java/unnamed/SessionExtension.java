/*
 * Value object with four optional fields that round-trips through JSON. read fills them from a
 * JSONObject, and write emits each one through EhUtils.writeOptionalValue. equals and hashCode
 * compare all four fields with null-safe checks.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class SessionExtension implements ThreadInfo {

    public String libVer;
    public String epoch;
    public Long seq;
    public UUID installId;

    @Override
    public void read(JSONObject object) throws JSONException {
        // optString with a null fallback leaves libVer, and likewise epoch, null when the key is
        // absent.
        this.libVer = object.optString("libVer", null);
        this.epoch = object.optString("epoch", null);
        this.seq = EhUtils.getLongOrNull(object, "seq");
        if (object.has("installId")) {
            // UUID.fromString throws IllegalArgumentException on a malformed value. A missing key
            // leaves installId at its previous value rather than null.
            this.installId = UUID.fromString(object.getString("installId"));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SessionExtension.class != obj.getClass()) {
            return false;
        }
        SessionExtension other = (SessionExtension) obj;
        // Each field pair matches when both are null or both are equal.
        if (this.libVer != null ? !this.libVer.equals(other.libVer) : other.libVer != null) {
            return false;
        }
        if (this.epoch != null ? !this.epoch.equals(other.epoch) : other.epoch != null) {
            return false;
        }
        if (this.seq != null ? !this.seq.equals(other.seq) : other.seq != null) {
            return false;
        }
        return this.installId != null ? this.installId.equals(other.installId) : other.installId == null;
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        EhUtils.writeOptionalValue(stringer, "libVer", this.libVer);
        EhUtils.writeOptionalValue(stringer, "epoch", this.epoch);
        EhUtils.writeOptionalValue(stringer, "seq", this.seq);
        EhUtils.writeOptionalValue(stringer, "installId", this.installId);
    }

    @Override
    public int hashCode() {
        int installIdHash = 0;
        // Uses a 31-multiplier hash where null fields count as 0, so an instance with every field
        // null hashes to 0.
        int result = (this.libVer != null ? this.libVer.hashCode() : 0) * 31;
        result = (result + (this.epoch != null ? this.epoch.hashCode() : 0)) * 31;
        result = (result + (this.seq != null ? this.seq.hashCode() : 0)) * 31;
        if (this.installId != null) {
            installIdHash = this.installId.hashCode();
        }
        return result + installIdHash;
    }
}
