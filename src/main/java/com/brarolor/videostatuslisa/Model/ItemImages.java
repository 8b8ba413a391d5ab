/*
 * Abstract base type with no members, extended by FooterImages.
 */
package com.brarolor.videostatuslisa.Model;

public abstract class ItemImages {

}
