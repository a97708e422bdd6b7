/*
 * Annotation type used only as a holder for the GET and POST method-name constants.
 */
package com.Dornemex.Express.api.header;

public @interface HttpMethod {

    String GET = "GET";
    String POST = "POST";
}
