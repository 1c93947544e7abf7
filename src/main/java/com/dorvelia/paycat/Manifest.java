package com.dorvelia.paycat;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name carries the com.dorvelia.paycat package prefix.
     */
    public static final java.lang.String JPUSH_MESSAGE="com.dorvelia.paycat.permission.JPUSH_MESSAGE";
  }
}
