/*
 * The newest app version text and its package download address, as sent by the server.
 */
package com.raltetor.hospitalgroupmeals.data.update;

/**
 * 服务器上的最新版本及其安装包地址
 */
public class UpdateBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
