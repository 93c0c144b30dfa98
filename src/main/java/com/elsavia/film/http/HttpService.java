/*
 * Declares an empty class with no fields or methods.
 */
package com.elsavia.film.http;

public class HttpService {

}
