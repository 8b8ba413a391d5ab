/*
 * Empty subtype of Item that adds no fields or behaviour of its own.
 */
package com.brarolor.videostatuslisa.Model;

public class Footer extends Item {

}
