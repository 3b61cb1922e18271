// Stand-in for the face engine's definitions (lansatec.live.define): the action constants'
// interface; the SDK names none of its members.
package lansatec.live.define;

public interface IFaceAction {
}
