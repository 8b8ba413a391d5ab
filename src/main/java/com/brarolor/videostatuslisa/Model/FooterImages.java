/*
 * Empty subtype of ItemImages that adds no fields or behaviour of its own.
 */
package com.brarolor.videostatuslisa.Model;

public class FooterImages extends ItemImages {

}
