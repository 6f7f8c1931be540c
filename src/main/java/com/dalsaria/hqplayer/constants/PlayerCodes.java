/*
 * Integer codes at multiples of 0x1000, some followed by one or two adjacent values.
 */
package com.dalsaria.hqplayer.constants;

public interface PlayerCodes {
    int CODE_A = 0x1000;
    int CODE_B = 0x2000;
    int CODE_C = 0x3000;
    int CODE_D = 0x3001;
    int CODE_E = 0x3002;
    int CODE_F = 0x4000;
    int CODE_G = 0x5000;
    int CODE_H = 0x5001;
    int CODE_I = 0x5002;
    int CODE_J = 0x6000;
    int CODE_K = 0x7000;
    int CODE_L = 0x8000;

}
