/*
 * Computes where the moon appears in the local sky, as azimuth and altitude in degrees, for a
 * given latitude, longitude, calendar time and time-zone offset. All the work happens in the
 * constructor, in one fixed chain: day number, lunar orbital elements, Kepler's equation, ecliptic
 * position, perturbation terms, equatorial coordinates, sidereal time and hour angle, parallax
 * correction, then horizontal coordinates. Most fields hold intermediate values from that chain.
 * Only getAzimuth and getAltitude expose results, so each time or place needs a new instance.
 */
package com.zalnerel.NewCompass;

import java.util.Calendar;

public class MoonPosition {
	String amsg;
	int tc;
	int vd;
	int year;
	int month;
	int day;
	double jd;
	int hr, mn, sc;
	double dN, di, dw, a, e, dM, dE0, dE1, r, v, Ms, Ls, Lm, F, gclat;
	double xecl, yecl, zecl, longecl, latecl, sw, UT;
	double D, cVa, cYr, cR, cEv, clon4, clat, clat2, rho;
	double longecl2, latecl2, r2, xh, yh, zh, xe, ye, oblec;
	double ze, RA, declin, GMST0, SIDTIME, HA, mpar, gaux, topRA;
	double topDecl,topHA;
	double x,y,z;
	double azimuth, altit;
	double xhor, yhor, zhor;
	double sunaz, frlumin;
	double rads = 0.017453292519943295; // PI / 180;
	double TZone;
	double LAT, LON, Mm;
    private double _azimuth = 0;
    private double _altitude = 0;

    MoonPosition(double LAT, double LON, Calendar today, int TZone)  {
        year = today.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1 that Jday expects.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        jd = Jday(year,month,day);
        hr = today.get(Calendar.HOUR_OF_DAY);
        mn = today.get(Calendar.MINUTE);
        sc = today.get(Calendar.SECOND);
        // UT in hours is local clock time minus the zone offset. For example, 14:30:00 with TZone
        // 2 gives 12.5.
        UT = 1.0 * hr + mn / 60.0 + sc / 3600.0 - TZone;
        // The orbit is evaluated at the moment itself, not at 0h UT of the date.
        jd += UT / 24;
        // Moon orbital elements
        dN = 125.1228 - .0529538083 * jd;
        di = 5.1454;
        dw = 318.0634 + .1643573223 * jd;
        a = 60.2666;
        e = .0549;
        dM = 115.3654 + 13.0649929509 * jd;
        // rev brings the mean anomaly and the perigee argument back into 0-360 before they are
        // combined below.
        dM = rev(dM);
        dw = rev(dw);
        // Starting guess for the eccentric anomaly, in degrees. The factor 57.29577951308232
        // (180/PI) scales e to degrees so the term can be added to dM.
        dE0 = dM + 57.29577951308232 * e * Math.sin(rads * dM)
                * (1 + e * Math.cos(rads * dM));
        // Two Newton steps from that guess solve Kepler's equation for this orbit's small
        // eccentricity.
        dE1 = dEn(dE0, dM, e);
        dE1 = dEn(dE1, dM, e);
        // Position in the orbital plane with the major axis along x. r is the distance and v the
        // true anomaly in degrees.
        x = a * (Math.cos(rads * dE1) - e);
        y = a * Math.sqrt(1.0 - e * e) * Math.sin(rads * dE1);
        r = Math.sqrt(x * x + y * y);
        v = rev(Math.atan2(y, x) / rads);
        xecl = r
                * (Math.cos(rads * dN) * Math.cos(rads * (v + dw)) - Math
                        .sin(rads * dN) * Math.sin(rads * (v + dw))
                        * Math.cos(rads * di));
        yecl = r
                * (Math.sin(rads * dN) * Math.cos(rads * (v + dw)) + Math
                        .cos(rads * dN) * Math.sin(rads * (v + dw))
                        * Math.cos(rads * di));
        zecl = r * Math.sin(rads * (v + dw)) * Math.sin(rads * di);
        longecl = rev(Math.atan2(yecl, xecl) / rads);
        latecl = Math.atan2(zecl, Math.sqrt(xecl * xecl + yecl * yecl)) / rads;
        // Moon perturbations
        sw = 282.9404 + 4.70935E-05 * jd;
        Ms = 356.0470 + 0.9856002585 * jd;
        Ls = rev(sw + Ms);
        Ms = rev(Ms);
        Lm = dN + dw + dM;
        Lm = rev(Lm);
        // D is the mean elongation from the sun and F the argument of latitude. The correction
        // series below use these angles: longitude and latitude terms are in degrees, and cR is in
        // the distance unit.
        D = Lm - Ls;
        F = Lm - dN;
        cEv = -1.274 * Math.sin(rads * (dM - 2.0 * D));
        cVa = 0.658 * Math.sin(2.0 * rads * D);
        cYr = -0.186 * Math.sin(rads * Ms);
        clon4 = -0.059 * Math.sin(2.0*rads*(dM - D)) - 0.057 * Math.sin(rads*(dM - 2.0 * D + Ms)) + 0.053 * Math.sin(rads*(dM + 2.0 * D)) + 0.046* Math.sin(rads*(2.0 * D-Ms)) + 0.041 * Math.sin(rads*(dM - Ms)) - 0.035*Math.sin(rads*D) - 0.031*Math.sin(rads*(dM + Ms)) - 0.015 * Math.sin(2.0 * rads * (F - D)) + 0.011 * Math.sin(rads*(dM - 4.0 * D));
        clat = -0.173 * Math.sin(rads * (F - 2.0 * D));
        clat2 = -0.055 * Math.sin(rads * (dM - F - 2.0 * D))
                - 0.046 * Math.sin(rads * (dM + F - 2.0 * D)) + 0.033
                * Math.sin(rads * (F + 2.0 * D)) + 0.017
                * Math.sin(rads * (2.0 * dM + F));
        cR = -0.58 * Math.cos(rads * (dM - 2.0 * D))
                - 0.46 * Math.cos(rads * (2.0 * D));
        longecl2 = longecl + cEv + cVa + cYr + clon4;
        latecl2 = latecl + clat + clat2;
        r2 = r + cR;
        // RA and Decl.
        xh = r2 * Math.cos(rads * longecl2) * Math.cos(rads * latecl2);
        yh = r2 * Math.sin(rads * longecl2) * Math.cos(rads * latecl2);
        zh = r2 * Math.sin(rads * latecl2);
        xe = xh;
        // Obliquity of the ecliptic. Rotating about x by this angle turns the ecliptic coordinates
        // into equatorial ones.
        oblec = 23.4393 - 3.563E-07 * jd;
        ye = yh * Math.cos(rads * oblec) - zh * Math.sin(rads * oblec);
        ze = yh * Math.sin(rads * oblec) + zh * Math.cos(rads * oblec);
        RA = rev(Math.atan2(ye, xe) / rads);
        declin = Math.atan2(ze, Math.sqrt(xe * xe + ye * ye));
        declin = declin / rads;
        // RA, Decl->Horizontal
        // Sidereal
        GMST0 = Ls / 15 + 12.0;
        SIDTIME = GMST0 + UT + LON / 15;
        HA = rev(15*SIDTIME - RA);

        // Parallax in radians is atan(1/r2), with the distance in the same unit as the semi-major
        // axis a.
        mpar = Math.atan( 1 / r2);
        // Geocentric latitude and the radius factor rho correct for the earth's flattening at LAT.
        gclat = LAT - 0.1924 * Math.sin(2 * rads * LAT);
        rho = 0.99883 + 0.00167 * Math.cos(2*rads*LAT);
        gaux = Math.atan(Math.tan(rads * gclat) / Math.cos(rads*HA));

        // Shifts geocentric RA and declination to topocentric values. mpar is in radians, so
        // dividing by rads turns each shift back into degrees.
        topRA = RA - mpar * rho * Math.cos(rads*gclat) * Math.sin(rads*HA) / Math.cos(rads*declin) / rads ;
        topDecl = declin - mpar * rho * Math.sin(rads*gclat) * Math.sin(gaux - declin * rads)    / Math.sin(gaux) / rads;
        topHA = rev(15*SIDTIME - topRA);
        // Celestial->Horizontal
        x = Math.cos(rads * topHA) * Math.cos(rads * topDecl);
        y = Math.sin(rads * topHA) * Math.cos(rads * topDecl);
        z = Math.sin(rads * topDecl);
        xhor = x * Math.sin(rads * gclat) - z * Math.cos(rads * gclat);
        yhor = y;
        zhor = x * Math.cos(rads * gclat) + z * Math.sin(rads * gclat);
        // Adding PI moves the atan2 range (-PI, PI] to (0, 2PI], so _azimuth ends up in (0, 360].
        azimuth = Math.atan2(yhor, xhor) + Math.PI;
        altit = Math.atan2(zhor, Math.sqrt(xhor * xhor + yhor * yhor));
        sunaz = 15 * UT + LON;
        sunaz = rads * sunaz;

        frlumin = sunaz - azimuth;
        if(frlumin> Math.PI) frlumin = 2*Math.PI - frlumin;
        if(frlumin< -Math.PI) frlumin += Math.PI ; 
        frlumin = frlumin/ Math.PI;
        _azimuth = azimuth / rads;
        _altitude = altit / rads;
    }

    int Jday(int y, int m, int d) {
        // Uses integer arithmetic throughout: each / truncates, and m * 275 is formed before
        // dividing. For example, 2000-01-01 gives 734000 - 3500 + 30 + 1 - 730530 = 1.
        double rv = 367 * y;
        rv = rv - ((m + 9) / 12 + y) * 7 / 4 + m * 275 / 9;
        rv = rv + d;
        rv = rv - 730530;
        return (int) rv;
    }

    double rev(double x) {
        double xx, rv;
        // Subtracts the whole turns counted by the integer division, which truncates toward zero,
        // then adds one turn to negative remainders. For example, 725.5 gives 5.5 and -30 gives
        // 330.
        xx = ((int) x) / 360;
        rv = x - xx * 360.0;
        if (rv < 0)
            rv = rv + 360.0;
        return rv;
    }

    double dEn(double e0, double m, double e) {
        double e1;
        // One Newton-Raphson step on E - e*(180/PI)*sin E = M, with all angles in degrees. The
        // derivative 1 - e cos E is at least 1 - e, so it is never zero while e < 1.
        e1 = e0 - (e0 - (57.29577951308232 * e * Math.sin(rads * e0)) - m)
                / (1.0 - Math.cos(rads * e0) * e);
        return e1;
    }
    /**
     * Degrees, in (0, 360].
     */
    public double getAzimuth(){
        return _azimuth;
    }
    /**
     * Degrees above the horizon, from -90 to 90. Negative values mean the moon is below the
     * horizon.
     */
    public double getAltitude(){
        return _altitude;
    }
}
