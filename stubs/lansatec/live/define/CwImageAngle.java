// Stand-in for the face engine's definitions (lansatec.live.define): an image angle code.
package lansatec.live.define;

import java.io.Serializable;

public class CwImageAngle implements Serializable {
    public int value;

    public CwImageAngle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
