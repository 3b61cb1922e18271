// Stand-in for the face engine's definitions (lansatec.live.define): an image format code.
package lansatec.live.define;

import java.io.Serializable;

public class CwImageFormat implements Serializable {
    public int value;

    public CwImageFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
