package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Every field may be null, both after construction and after read().
 */
public class SessionExtension implements ThreadInfo {

    public String libVer;
    public String epoch;
    public Long seq;
    public UUID installId;

    @Override
    public void read(JSONObject jSONObject) throws JSONException {
        this.libVer = jSONObject.optString("libVer", null);
        this.epoch = jSONObject.optString("epoch", null);
        this.seq = EhUtils.getLongOrNull(jSONObject, "seq");
        if (jSONObject.has("installId")) {
            this.installId = UUID.fromString(jSONObject.getString("installId"));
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
        SessionExtension sessionExtension = (SessionExtension) obj;
        String str = this.libVer;
        if (str != null ? !str.equals(sessionExtension.libVer) : sessionExtension.libVer != null) {
            return false;
        }
        String str2 = this.epoch;
        if (str2 != null ? !str2.equals(sessionExtension.epoch) : sessionExtension.epoch != null) {
            return false;
        }
        Long l = this.seq;
        if (l != null ? !l.equals(sessionExtension.seq) : sessionExtension.seq != null) {
            return false;
        }
        UUID uuid = this.installId;
        UUID uuid2 = sessionExtension.installId;
        return uuid != null ? uuid.equals(uuid2) : uuid2 == null;
    }

    @Override
    public void write(JSONStringer jSONStringer) throws JSONException {
        EhUtils.writeOptionalValue(jSONStringer, "libVer", this.libVer);
        EhUtils.writeOptionalValue(jSONStringer, "epoch", this.epoch);
        EhUtils.writeOptionalValue(jSONStringer, "seq", this.seq);
        EhUtils.writeOptionalValue(jSONStringer, "installId", this.installId);
    }

    @Override
    public int hashCode() {
        String str = this.libVer;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.epoch;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l = this.seq;
        int hashCode3 = (hashCode2 + (l != null ? l.hashCode() : 0)) * 31;
        UUID uuid = this.installId;
        if (uuid != null) {
            i = uuid.hashCode();
        }
        return hashCode3 + i;
    }
}
