/* Stand-in for the PAX NeptuneLite device access layer (not served): the handle to the terminal's
 * peripherals; the app uses its printer. */
package com.pax.dal;

public interface IDAL {

    IPrinter getPrinter();
}
