/*
 * Adds no members, so it behaves exactly like LiveStartActivity, including the orientation chosen
 * in onCreate.
 */
package cn.lansatec.agr;

public class LiveStartActivityLandscape extends LiveStartActivity {

}
