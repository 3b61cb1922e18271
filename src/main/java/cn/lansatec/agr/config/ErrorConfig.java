package cn.lansatec.agr.config;

import java.io.Serializable;

/**
 * Error handling settings carried by the config; the SDK reads none of them in this build.
 */
public class ErrorConfig implements Serializable {
    public static final long serialVersionUID = 1L;
}
