package cn.lansatec.sdk.entity;

/**
 * Base of a frame given to the engine: its timestamp.
 */
public class CwFrame {
    public long timestamp;

    public CwFrame() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
