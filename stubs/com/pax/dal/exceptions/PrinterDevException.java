/* Stand-in for the PAX NeptuneLite device access layer (not served): the error a printer call
 * throws. */
package com.pax.dal.exceptions;

public class PrinterDevException extends Exception {
}
