// Stand-in for the face engine's definitions (lansatec.live.define): an engine status code.
package lansatec.live.define;

import java.io.Serializable;

public class CwFaceErrcode implements Serializable {
    public int value;

    public CwFaceErrcode() {
    }

    public CwFaceErrcode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
