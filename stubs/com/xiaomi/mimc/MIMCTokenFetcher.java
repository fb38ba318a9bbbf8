package com.xiaomi.mimc;

/** Stand-in for the MIMC SDK's token source, asked at each login. */
public interface MIMCTokenFetcher {
    String fetchToken();
}
