/*
 * Starts the Spring Boot application and registers the MyBatis mapper interfaces found under
 * com.example.src.mapper as beans.
 */
package com.example.src;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.example.src.mapper")
public class SrcApplication {

    public static void main(String[] args) {
        SpringApplication.run(SrcApplication.class, args);
    }

}
