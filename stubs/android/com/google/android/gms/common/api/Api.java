// Stand-in for Play services' Api (com.google.android.gms.common.api.Api): a token naming one API a client asks for.
package com.google.android.gms.common.api;

public class Api {

    public Api(String name) {
    }
}
