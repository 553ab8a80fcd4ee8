/*
 * Holds the custom push-service permission name declared for this application package.
 */
package com.oblarel.NewCloudApp.appbywta;

public final class Manifest {
  public static final class permission {
    public static final String jiuwei279552 = "getui.permission.GetuiService.com.wta.NewCloudApp.jiuwei279552";
  }
}
