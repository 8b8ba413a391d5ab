/*
 * Abstract base type with no members, extended by both VideoDetails and Footer.
 */
package com.brarolor.videostatuslisa.Model;

public abstract class Item {

}
