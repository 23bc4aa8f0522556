/*
 * Read-only employee id and name. Nothing in the class assigns either field, so both stay null
 * unless they are filled from outside.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 可选的员工
 */
public class Employee {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
