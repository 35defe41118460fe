/*
 * Holds the user profile as five plain mutable ints whose setters store values unchecked, so zero
 * or negative heights, weights and goals pass through unchanged. A new instance reads zero in
 * every field, including sex.
 */
package com.rd.rdnordic.bean.other;

/**
 * User profile sent to and read from the watch.
 */
public class NordicUserBean {
    private int sex;
    private int age;
    private int height_cm;
    private int weight_kg;
    private int step_goal;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(int height_cm) {
        this.height_cm = height_cm;
    }

    public int getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(int weight_kg) {
        this.weight_kg = weight_kg;
    }

    public int getStep_goal() {
        return step_goal;
    }

    public void setStep_goal(int step_goal) {
        this.step_goal = step_goal;
    }

}
