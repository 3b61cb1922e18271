// Stand-in for the face engine's definitions (lansatec.live.define): an image mirror code.
package lansatec.live.define;

import java.io.Serializable;

public class CwImageMirror implements Serializable {
    public int value;

    public CwImageMirror(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
