/*
 * Renders the compass model with OpenGL ES 1.x and animates its heading toward the value last
 * passed to setDegree. onSurfaceCreated gets the texture bitmap from the hosting activity, and
 * onSurfaceChanged sets a 45-degree perspective for the current size. Each onDrawFrame moves
 * degCurrent at most delta degrees toward degTarget, then rotates and draws the model. The dial
 * therefore turns smoothly instead of jumping.
 */
package com.zalnerel.NewCompass;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CompassRenderer implements GLSurfaceView.Renderer {
    Context context = null;
    Compass compass;
    /**
     * Degrees moved per frame. It is below the 2-degree dead band in onDrawFrame, so the final
     * step lands inside the band without passing the target.
     */
    float delta = 1.5f;
    /**
     * The wrap arithmetic in onDrawFrame keeps degCurrent in [0, 360). degTarget is whatever
     * setDegree last set.
     */
    float degCurrent = 0,degTarget = 0;
    public CompassRenderer(Context context) {
        this.context = context;
        compass = new Compass();
    }
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0, -1.01f, -.88f);
        // Step the current heading toward the target along the shorter arc
        if( Math.abs(degTarget - degCurrent ) > 2) {
            if ( degTarget - degCurrent > 0) {
                if ( Math.abs(degTarget-degCurrent)<180) {
                    degCurrent = (degCurrent + delta) % 360f;
                } else {
                    degCurrent = ( (degCurrent - delta) < 0 ) ? (degCurrent - delta + 360) : (degCurrent - delta)  ;
                }
            } else {
                if ( Math.abs(degTarget-degCurrent)<180) {
                    degCurrent = ( (degCurrent - delta) < 0 ) ? (degCurrent - delta + 360) : (degCurrent - delta)  ;
                } else {
                    // Example: current 350 and target 10 give a difference of -340. Its magnitude
                    // is 180 or more, so this branch adds delta and wraps through 360 to 0, rather
                    // than turning back 340 degrees.
                    degCurrent = (degCurrent + delta) % 360f;
                }
            }
        }
        // Rotating about the negative z axis makes a growing heading turn the dial clockwise on
        // screen.
        gl.glRotatef(degCurrent, 0, 0, -1.0f);
        compass.draw(gl);
    }
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // The aspect ratio comes from the new size, so the model is not stretched when the surface
        // is resized.
        GLU.gluPerspective(gl, 45.0f, (float) width / height, 0.1f, 100.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The context given to the constructor must be a NewCompassAct. Its compass field is
        // handed to the model before loadTexture is called.
        compass.setBitmap( ((NewCompassAct)context).compass );
        compass.loadTexture(gl, context);
        gl.glEnable(GL10.GL_TEXTURE_2D); //Enable Texture Mapping
        gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // Black Background
        gl.glClearDepthf(1.0f); // Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
        gl.glDepthFunc(GL10.GL_LEQUAL ); // The Type Of Depth Testing To Do
        // Really Nice Perspective Calculations
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }
    public void setDegree(float deg) {
        this.degTarget = deg;
    }
}
