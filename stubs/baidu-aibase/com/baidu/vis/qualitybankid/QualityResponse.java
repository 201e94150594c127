/* Stand-in for the Baidu bank-card quality SDK (com.baidu.vis.qualitybankid.QualityResponse), not
 * served by any registry: what the quality check found in one frame. */
package com.baidu.vis.qualitybankid;

public class QualityResponse {
    /** corners of the card found, x0,y0 .. x3,y3 clockwise from top left */
    public float[] coords = new float[8];
    /** kind of object found: 6 is a bank card, 0 nothing */
    public int types;
    /** sharpness, completeness and freedom from cover, each 0..1 */
    public float clearConfidence;
    public float intConfidence;
    public float coverConfidence;
}
