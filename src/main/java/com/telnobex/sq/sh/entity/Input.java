/*
 * Empty serializable type that ParamBean and QrCodeParam hold as their input.
 */
package com.telnobex.sq.sh.entity;

import java.io.Serializable;

public class Input implements Serializable {
}
