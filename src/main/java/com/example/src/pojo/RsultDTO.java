/*
 * Declares an empty public class with no fields or behaviour.
 */
package com.example.src.pojo;

public class RsultDTO {

}
