package com.app.jagles.video;

/** Stand-in for the camera SDK's parameter holder class, extended by com.app.jagles.controller.JAParameter. */
public class Parameter {
}
