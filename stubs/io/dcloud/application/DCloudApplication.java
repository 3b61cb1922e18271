// Stand-in for the DCloud web-app runtime's Application (the host program is not rebuilt).
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
