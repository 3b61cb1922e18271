// Stand-in for the face engine's definitions (lansatec.live.define): the switch/tip constants'
// interface; the SDK names none of its members.
package lansatec.live.define;

public interface IFaceSwich {
}
